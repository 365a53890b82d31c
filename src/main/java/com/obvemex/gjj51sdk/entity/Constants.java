package com.obvemex.gjj51sdk.entity;

public class Constants {
}
