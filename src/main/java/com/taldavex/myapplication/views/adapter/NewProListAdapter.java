/*
 * Declares NewProListAdapter as an empty class with no members.
 */
package com.taldavex.myapplication.views.adapter;

public class NewProListAdapter {}
