package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class CreditManager implements Serializable {
}
