package com.lanmevel.uamodule.bean;

/**
 * The exposure part of a recommendation.
 */
public class ExposeData {
}
