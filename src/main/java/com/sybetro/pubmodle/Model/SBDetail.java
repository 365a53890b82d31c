package com.sybetro.pubmodle.Model;

public class SBDetail {
}
