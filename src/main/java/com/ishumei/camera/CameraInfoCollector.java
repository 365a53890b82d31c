/*
 * Gathers camera hardware details once per process and writes them into a caller-supplied map
 * under keys produced by StringCodec.decode. The constructor resolves those keys and then calls
 * loadCameras. On API 21 and later, loadCameras reads each camera's characteristics through
 * CameraManager. On older releases, it opens each camera with the legacy Camera API, and only when
 * the CAMERA permission is granted. The results are stored as one CameraInfo per camera, and
 * fillMap later turns them into index-aligned lists plus three summary values.
 */
package com.ishumei.camera;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;

import com.ishumei.core.SdkContext;
import com.ishumei.util.LogUtils;
import com.ishumei.util.StringCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CameraInfoCollector {

    /**
     * One entry per camera that was read, in the order the system returned the IDs. fillMap walks
     * this list to build every per-camera list, so index n refers to the same camera in all of
     * them.
     */
    private List<CameraInfo> cameraInfos = new ArrayList<CameraInfo>();
    /**
     * Number of cameras the system reports. It is set even when no per-camera details could be
     * read, for example on the legacy path without the CAMERA permission.
     */
    private int cameraCount;

    /**
     * Each key is filled in the constructor before loadCameras runs. If a decode throws, the later
     * keys stay null, loadCameras is skipped, and the collector reports zero cameras with an empty
     * list.
     */
    private String keyCameraCount;
    private String keyMaxPixel;
    private String keyMaxZoom;
    private String keyFlash;
    private String keyPermission;
    private String keyAeRange;
    private String keyMaxAe;
    private String keyMaxAf;
    private String keyOrientation;
    private String keyPhysicalSize;
    private String keyPixelArraySize;
    private String keyFlatten;

    /**
     * Runs only once, through InstanceHolder. The Throwable catch keeps a failure here from
     * breaking class initialization of the holder.
     */
    private CameraInfoCollector() {
        try {
            keyCameraCount = StringCodec.decode("9c9e929c918b");
            keyMaxPixel = StringCodec.decode("9c9e928f87");
            keyMaxZoom = StringCodec.decode("9c9e9285909092");
            keyFlash = StringCodec.decode("9c9e92939698978b");
            keyPermission = StringCodec.decode("9c9e928f9a8d9296");
            keyAeRange = StringCodec.decode("9c9e929e9a8d9e91989a");
            keyMaxAe = StringCodec.decode("9c9e92929e879e9a");
            keyMaxAf = StringCodec.decode("9c9e92929e879e99");
            keyOrientation = StringCodec.decode("9c9e92908d96");
            keyPhysicalSize = StringCodec.decode("9c9e928f9786");
            keyPixelArraySize = StringCodec.decode("9c9e928f9e");
            keyFlatten = StringCodec.decode("9c9e9299939e8b8b9a91");
            loadCameras();
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }

    public static CameraInfoCollector getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        /**
         * The JVM initializes this holder class on the first getInstance call, exactly once and
         * visibly to all threads. Camera data is therefore gathered a single time, and nothing in
         * this class refreshes it later.
         */
        private static final CameraInfoCollector instance = new CameraInfoCollector();
    }

    @SuppressWarnings("deprecation")
    private void readLegacyCamera(int cameraId, CameraInfo cameraInfo) {
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.isZoomSupported()) {
                List<Integer> zoomRatios = parameters.getZoomRatios();
                // Zoom ratios are hundredths of magnification in ascending order, so the last
                // entry is the largest. For example, 400 becomes 4.0.
                float maxZoom = zoomRatios.get(zoomRatios.size() - 1) * 1.0f / 100;
                cameraInfo.setMaxZoom(maxZoom);
            }
            List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
            if (sizes != null && sizes.size() > 0) {
                // compareSizes subtracts the left area from the right area, which sorts in
                // descending order of area. For example, 4000x3000 (12,000,000) comes before
                // 1920x1080 (2,073,600), so index 0 holds the largest picture size.
                Collections.sort(sizes, new Comparator<Camera.Size>() {
                    public int compareSizes(Camera.Size lhs, Camera.Size rhs) {
                        int lp = rhs.width * rhs.height;
                        int rp = lhs.width * lhs.height;
                        return lp - rp;
                    }

                    @Override
                    public int compare(Camera.Size o1, Camera.Size o2) {
                        return compareSizes(o1, o2);
                    }
                });
                cameraInfo.setMaxPixel(sizes.get(0).width * sizes.get(0).height);
            }
            String flatten = parameters.flatten();
            // Builds a ten-digit string with one 0 or 1 per name found in the flattened parameter
            // text, in the order written. Because the first term is a String, each + appends a
            // digit rather than summing. For example, all names present except "rotation" gives
            // "1110111111". Matching is by substring, so any key containing a name counts.
            cameraInfo.setFlatten(String.valueOf(flatten.contains("iso-values") ? 1 : 0) +
                    (flatten.contains("capture-mode-values") ? 1 : 0) + (flatten.contains("picture-filter-mode-values") ? 1 : 0) +
                    (flatten.contains("rotation") ? 1 : 0) + (flatten.contains("focus-distances") ? 1 : 0) +
                    (flatten.contains("max-num-focus-areas") ? 1 : 0) + (flatten.contains("scene-mode-values") ? 1 : 0) +
                    (flatten.contains("zoom-supported") ? 1 : 0) + (flatten.contains("max-zoom") ? 1 : 0) + (flatten.contains("zoom-ratios") ? 1 : 0)
            );
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * Android 5.0 之前的版本是无法获取到以下信息的，需要区分
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void readCharacteristics(CameraCharacteristics characteristics, CameraInfo cameraInfo) {
        Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxZoom != null) {
            cameraInfo.setMaxZoom(maxZoom);
        }
        StreamConfigurationMap scalerEntry = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (scalerEntry != null) {
            Size[] sizes = scalerEntry.getOutputSizes(ImageFormat.JPEG);
            if (sizes.length > 0) {
                // Arrays.asList is a view backed by the array, so sorting it reorders sizes
                // itself. It uses the same descending-by-area order as the legacy path, leaving
                // the largest JPEG output size at sizes[0].
                Collections.sort(Arrays.asList(sizes), new Comparator<Size>() {
                    @SuppressLint("NewApi")
                    public int compareSizes(Size lhs, Size rhs) {
                        int lp = rhs.getWidth() * rhs.getHeight();
                        int rp = lhs.getWidth() * lhs.getHeight();
                        return lp - rp;
                    }

                    @SuppressLint("NewApi")
                    @Override
                    public int compare(Size o1, Size o2) {
                        return compareSizes(o1, o2);
                    }
                });
                cameraInfo.setMaxPixel(sizes[0].getWidth() * sizes[0].getHeight());
            }
        }
        Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        if (orientation != null) {
            cameraInfo.setOrientation(orientation);
        }
        Range<Integer> aeCompensationRange = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        if (aeCompensationRange != null) {
            Integer min = aeCompensationRange.getLower();
            Integer max = aeCompensationRange.getUpper();
            // Stored as lower and upper joined by "x". For example, a range from -12 to 12 becomes
            // "-12x12".
            cameraInfo.setAeRange(min + "x" + max);
        }
        Integer maxRegionsAe = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        if (maxRegionsAe != null) {
            cameraInfo.setMaxAe(maxRegionsAe);
        }
        Integer maxRegionsAf = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        if (maxRegionsAf != null) {
            cameraInfo.setMaxAf(maxRegionsAf);
        }
        SizeF physicalSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        if (physicalSize != null) {
            // SizeF and Size print as width "x" height, for example "4032x3024".
            cameraInfo.setPhysicalSize(physicalSize.toString());
        }
        Size pixelArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
        if (pixelArraySize != null) {
            cameraInfo.setPixelArraySize(pixelArraySize.toString());
        }
    }

    private void loadCameras() {
        // Clearing first keeps entries from being duplicated if this runs again.
        cameraInfos.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Characteristics are read without opening any camera, so this branch makes no
                // permission check.
                CameraManager cameraManager = (CameraManager) SdkContext.context.getSystemService(Context.CAMERA_SERVICE);
                String[] cameraIds = cameraManager.getCameraIdList();
                cameraCount = cameraIds.length;
                for (String cameraId : cameraIds) {
                    // Each camera has its own try block. A camera whose characteristics fail is
                    // left out because add comes last, while the remaining cameras are still
                    // collected and cameraCount still includes the failed one.
                    try {
                        CameraInfo cameraInfo = new CameraInfo();
                        cameraInfo.setCameraId(cameraId);
                        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                        readCharacteristics(characteristics, cameraInfo);
                        cameraInfos.add(cameraInfo);
                    } catch (Throwable e) {
                        LogUtils.logException(e);
                    }
                }
            } catch (Throwable e) {
                LogUtils.logException(e);
            }
        } else {
            cameraCount = Camera.getNumberOfCameras();
            // The legacy path has to open each camera, so it proceeds only when the CAMERA
            // permission is granted. Otherwise cameraInfos stays empty while cameraCount keeps the
            // reported number.
            if (SdkContext.context.getPackageManager().checkPermission("android.permission.CAMERA", SdkContext.context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                if (cameraCount > 0) {
                    for (int i = 0; i < cameraCount; i++) {
                        try {
                            CameraInfo cameraInfo = new CameraInfo();
                            cameraInfo.setCameraId(String.valueOf(i));
                            // readLegacyCamera catches its own exceptions, so a camera that fails
                            // to open is still added here, carrying default values.
                            readLegacyCamera(i, cameraInfo);
                            cameraInfos.add(cameraInfo);
                        } catch (Throwable e) {
                            LogUtils.logException(e);
                        }
                    }
                }
            } else {
                LogUtils.log("Camera", "no permission to get camera info.");
            }
        }
    }

    /**
     * Always writes the camera count, flash flag and permission flag, then the per-camera lists.
     * The caller's map is modified in place, and exceptions are logged rather than thrown, which
     * can leave the map partly filled.
     */
    public void fillMap(Map<String, Object> sdkparams) {
        try {
            sdkparams.put(keyCameraCount, getCameraCount());
            sdkparams.put(keyFlash, hasFlash());
            sdkparams.put(keyPermission, hasCameraPermission());

            // When no camera was read, only the three summary entries above are written.
            if (cameraInfos == null || cameraInfos.size() == 0) {
                return;
            }
            // 将数据转换为map里的list类型
            int count = cameraInfos.size();
            List<Integer> keyMaxPixelList = new ArrayList<Integer>(count);
            List<Float> keyMaxZoomList = new ArrayList<Float>(count);
            List<String> keyAeRangeList = new ArrayList<String>(count);
            List<Integer> keyMaxAeList = new ArrayList<Integer>(count);
            List<Integer> keyMaxAfList = new ArrayList<Integer>(count);
            List<Integer> keyOriList = new ArrayList<Integer>(count);
            List<String> keyPhysicalSizeList = new ArrayList<String>(count);
            List<String> keyPixelArraySizeList = new ArrayList<String>(count);
            List<String> keyFlattenList = new ArrayList<String>(count);

            for (CameraInfo profInfo : cameraInfos) {
                keyMaxPixelList.add(profInfo.getMaxPixel());
                keyMaxZoomList.add(profInfo.getMaxZoom());
                // Android 5.0 及以上系统才有的相关特性需要区分收集
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    keyAeRangeList.add(profInfo.getAeRange());
                    keyMaxAeList.add(profInfo.getMaxAe());
                    keyMaxAfList.add(profInfo.getMaxAf());
                    keyOriList.add(profInfo.getOrientation());
                    keyPhysicalSizeList.add(profInfo.getPhysicalSize());
                    keyPixelArraySizeList.add(profInfo.getPixelArraySize());
                } else {
                    keyFlattenList.add(profInfo.getFlatten());
                }
            }

            sdkparams.put(keyMaxPixel, keyMaxPixelList);
            sdkparams.put(keyMaxZoom, keyMaxZoomList);
            // Android 5.0 及以上系统才有的相关特性需要区分收集
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sdkparams.put(keyAeRange, keyAeRangeList);
                sdkparams.put(keyMaxAe, keyMaxAeList);
                sdkparams.put(keyMaxAf, keyMaxAfList);
                sdkparams.put(keyOrientation, keyOriList);
                sdkparams.put(keyPhysicalSize, keyPhysicalSizeList);
                sdkparams.put(keyPixelArraySize, keyPixelArraySizeList);
            } else {
                sdkparams.put(keyFlatten, keyFlattenList);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Returns 1 if the flash feature is reported, 0 if it is not, and -1 if the query throws.
     */
    public int hasFlash() {
        try {
            if (SdkContext.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return -1;
    }

    public int getCameraCount() {
        return cameraCount;
    }

    /**
     * 判断摄像头权限
     */
    public int hasCameraPermission() {
        try {
            boolean checkPermission = SdkContext.context.getPackageManager().checkPermission("android.permission.CAMERA", SdkContext.context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (checkPermission) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return -1;
    }

    /**
     * Holds the values read for one camera. Defaults of -1 and "" mark values that were never
     * read, and they reach the lists in fillMap unchanged.
     */
    public static class CameraInfo {

        private String cameraId;
        private int maxPixel = -1;
        private float maxZoom = -1;
        private int orientation = -1;
        private String aeRange = "";
        private int maxAe = -1;
        private int maxAf = -1;
        private String physicalSize = "";
        private String pixelArraySize = "";
        private String flatten = "";

        public String getFlatten() {
            return flatten;
        }

        public void setMaxZoom(float maxZoom) {
            this.maxZoom = maxZoom;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public void setFlatten(String flatten) {
            this.flatten = flatten;
        }

        public int getOrientation() {
            return orientation;
        }

        public void setAeRange(String aeRange) {
            this.aeRange = aeRange;
        }

        public void setMaxAe(int maxAe) {
            this.maxAe = maxAe;
        }

        public String getAeRange() {
            return aeRange;
        }

        public void setMaxAf(int maxAf) {
            this.maxAf = maxAf;
        }

        public void setPhysicalSize(String physicalSize) {
            this.physicalSize = physicalSize;
        }

        public int getMaxAe() {
            return maxAe;
        }

        public void setMaxPixel(int maxPixel) {
            this.maxPixel = maxPixel;
        }

        public void setPixelArraySize(String pixelArraySize) {
            this.pixelArraySize = pixelArraySize;
        }

        public int getMaxAf() {
            return maxAf;
        }

        public void setCameraId(String cameraId) {
            this.cameraId = cameraId;
        }

        public String getPhysicalSize() {
            return physicalSize;
        }

        public String getPixelArraySize() {
            return pixelArraySize;
        }

        public int getMaxPixel() {
            return maxPixel;
        }

        public float getMaxZoom() {
            return maxZoom;
        }

        @Override
        public String toString() {
            return "CameraInfo{" +
                    "cameraId='" + cameraId + '\'' +
                    ", maxPixel=" + maxPixel +
                    ", maxZoom=" + maxZoom +
                    ", ori=" + orientation +
                    ", aeRange='" + aeRange + '\'' +
                    ", maxAe=" + maxAe +
                    ", maxAf=" + maxAf +
                    ", phy='" + physicalSize + '\'' +
                    ", pixel='" + pixelArraySize + '\'' +
                    ", flatten='" + flatten + '\'' +
                    '}';
        }
    }
}
