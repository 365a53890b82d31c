package com.torrizo.app.loansdklib.location;

/**
 * 定位客户端接口，其实例由U51LoanLocation提供。
 */
public interface U51LocationClient {

	/** 设置回调函数，用于接收返回的位置数据。 **/
	public void setResultListener(U51LocationResultListener listener);

	/** 启动位置服务 **/
	public void start();

	/** 停止位置服务 **/
	public void stop();
	
	/** 销毁位置服务 **/
	public void destroy();
}
