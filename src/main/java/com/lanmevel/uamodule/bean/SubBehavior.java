package com.lanmevel.uamodule.bean;

/**
 * One entry of a Behavior log.
 */
public class SubBehavior {
}
