package com.taldavex.myapplication.models;

public class XDYBean {
}
