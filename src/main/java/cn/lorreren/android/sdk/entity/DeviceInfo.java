package cn.lorreren.android.sdk.entity;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device facts the collector threads fill in, and the black box made of them (one JSON object, the fields set
 * so far). Fields are set from several threads.
 */
public class DeviceInfo {

	private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

	private synchronized void set(String name, Object value) {
		fields.put(name, value);
	}

	public synchronized String toBlackBox() {
		return new JSONObject(fields).toString();
	}

	public void setBatteryLevel(int batteryLevel) {
		set("batteryLevel", batteryLevel);
	}

	public void setBatteryStatus(String batteryStatus) {
		set("batteryStatus", batteryStatus);
	}

	public void setBatteryUsage(boolean batteryUsage) {
		set("batteryUsage", batteryUsage);
	}

	public void setBatteryState(String batteryState) {
		set("batteryState", batteryState);
	}

	public void setCellLocation(String cellLocation) {
		set("cellLocation", cellLocation);
	}

	public void setDeviceId(String deviceId) {
		set("deviceId", deviceId);
	}

	public void setSdkInitTime(long sdkInitTime) {
		set("sdkInitTime", sdkInitTime);
	}

	public void setDetectedPackages(String detectedPackages) {
		set("detectedPackages", detectedPackages);
	}

	public void setApplications(String applications) {
		set("applications", applications);
	}

	public void setGateway(int gateway) {
		set("gateway", gateway);
	}

	public void setMacAddress(String macAddress) {
		set("macAddress", macAddress);
	}

	public void setBluetoothMacAddress(String bluetoothMacAddress) {
		set("bluetoothMacAddress", bluetoothMacAddress);
	}

	public void setLocalIp(String localIp) {
		set("localIp", localIp);
	}

	public void setMusicHash(String musicHash) {
		set("musicHash", musicHash);
	}

	public void setNetworkOperatorName(String networkOperatorName) {
		set("networkOperatorName", networkOperatorName);
	}

	public void setNetworkCountryIso(String networkCountryIso) {
		set("networkCountryIso", networkCountryIso);
	}

	public void setPhoneType(int phoneType) {
		set("phoneType", phoneType);
	}

	public void setSimOperatorName(String simOperatorName) {
		set("simOperatorName", simOperatorName);
	}

	public void setDeviceConfigurationInfo(String deviceConfigurationInfo) {
		set("deviceConfigurationInfo", deviceConfigurationInfo);
	}

	public void setElapsedRealtime(long elapsedRealtime) {
		set("elapsedRealtime", elapsedRealtime);
	}

	public void setUptime(long uptime) {
		set("uptime", uptime);
	}

	public void setBootTime(long bootTime) {
		set("bootTime", bootTime);
	}

	public void setAndroidId(String androidId) {
		set("androidId", androidId);
	}

	public void setDevice(String device) {
		set("device", device);
	}

	public void setDisplay(String display) {
		set("display", display);
	}

	public void setModel(String model) {
		set("model", model);
	}

	public void setProduct(String product) {
		set("product", product);
	}

	public void setSdkInt(int sdkInt) {
		set("sdkInt", sdkInt);
	}

	public void setBrand(String brand) {
		set("brand", brand);
	}

	public void setHardware(String hardware) {
		set("hardware", hardware);
	}

	public void setHost(String host) {
		set("host", host);
	}

	public void setTags(String tags) {
		set("tags", tags);
	}

	public void setCpuProcessor(String cpuProcessor) {
		set("cpuProcessor", cpuProcessor);
	}

	public void setCpuBogoMips(String cpuBogoMips) {
		set("cpuBogoMips", cpuBogoMips);
	}

	public void setCpuHardware(String cpuHardware) {
		set("cpuHardware", cpuHardware);
	}

	public void setCpuSerial(String cpuSerial) {
		set("cpuSerial", cpuSerial);
	}

	public void setCpuNumber(String cpuNumber) {
		set("cpuNumber", cpuNumber);
	}

	public void setResolution(String resolution) {
		set("resolution", resolution);
	}

	public void setInternalStorage(String internalStorage) {
		set("internalStorage", internalStorage);
	}

	public void setFileInfo(String fileInfo) {
		set("fileInfo", fileInfo);
	}

	public void setPropDevice(String propDevice) {
		set("propDevice", propDevice);
	}

	public void setPropModel(String propModel) {
		set("propModel", propModel);
	}

	public void setPropName(String propName) {
		set("propName", propName);
	}
}
