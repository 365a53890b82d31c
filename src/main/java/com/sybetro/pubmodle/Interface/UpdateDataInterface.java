/*
 * Abstract callback that receives an untyped object; subclasses decide the handling.
 */
package com.sybetro.pubmodle.Interface;

/**
 * 数据更新接口
 */

public abstract class UpdateDataInterface  {

    public abstract void updateData(Object object);

}
