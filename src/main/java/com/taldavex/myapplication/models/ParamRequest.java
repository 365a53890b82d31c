/*
 * Abstract base whose toString renders any subclass instance as a fastjson JSON string.
 */
package com.taldavex.myapplication.models;

import com.alibaba.fastjson.JSON;

public abstract class ParamRequest {
	@Override
	public String toString() {
		 return JSON.toJSONString(this);
	}
}
