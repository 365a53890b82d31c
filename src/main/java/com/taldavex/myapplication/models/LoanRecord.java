/*
 * Declares an empty type with no fields, constructors or methods, so its instances carry no data.
 */
package com.taldavex.myapplication.models;

public class LoanRecord {
}
