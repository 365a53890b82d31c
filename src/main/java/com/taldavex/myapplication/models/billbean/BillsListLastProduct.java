package com.taldavex.myapplication.models.billbean;

public class BillsListLastProduct {
}
