package com.taldavex.myapplication.models;

public class CityNew {
}
