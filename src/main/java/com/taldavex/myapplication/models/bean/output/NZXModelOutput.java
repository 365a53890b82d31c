/*
 * A standalone model with no base class that describes a list of request steps. It holds a boolean
 * code, a message, page and question tokens, a fast-mode flag and a list of Data entries. Each
 * Data gives a URL, request type, params, charset, a Header of HTTP header values, callback
 * settings and step and order numbers, nested as the sample shapes in the comments show. Nothing
 * here sends requests or orders steps; it only holds values set from outside. Data and Header are
 * non-static inner classes, so creating them needs an NZXModelOutput instance.
 */
package com.taldavex.myapplication.models.bean.output;

import java.util.List;

public class NZXModelOutput {

    /**
     * code : true
     * data : [{"contentType":"String","goNo":true,"header":{"Accept":"String","UserAgent":"String","Host":"String","Referer":"String","Cookie":"String","ContentType":"String"},"notifyBack":true,"notifyBackAddress":"String","notifyBackParams":"String","notifyBackReturnType":"String","order":0,"redirect":true,"requestCharset":"String","requestParams":"String","requestType":"String","step":0,"url":"String"}]
     * msg : String
     * pageToken : String
     */

    private boolean code;
    private String msg;
    private String pageToken;
    /**
     * The field is named fastSafetySelect, but its accessors are isFastModel/setFastModel.
     * Property-based tools therefore see a property called fastModel, while field-based ones see
     * fastSafetySelect, so a rename has to keep both in mind.
     */
    private boolean fastSafetySelect ;
    private String questionToken;
    /**
     * Null until set. Each Data element describes one request step.
     */
    private List<Data> data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPageToken() {
        return pageToken;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public String getQuestionToken() {
        return questionToken;
    }

    public void setQuestionToken(String questionToken) {
        this.questionToken = questionToken;
    }

    /**
     * Reads false when never set, the default for a primitive boolean.
     */
    public boolean isFastModel() {
        return fastSafetySelect;
    }

    public void setFastModel(boolean fastSafetySelect) {
        this.fastSafetySelect = fastSafetySelect;
    }

    /**
     * One request step, shaped as the sample above. goNo, notifyBack and redirect are primitive
     * booleans that read false until set. Nothing in the class ties step and order together, so
     * sorting or choosing steps by them happens wherever the list is read.
     */
    public class Data {
        /**
         * contentType : String
         * goNo : true
         * header : {"Accept":"String","UserAgent":"String","Host":"String","Referer":"String","Cookie":"String","ContentType":"String"}
         * notifyBack : true
         * notifyBackAddress : String
         * notifyBackParams : String
         * notifyBackReturnType : String
         * order : 0
         * redirect : true
         * requestCharset : String
         * requestParams : String
         * requestType : String
         * step : 0
         * url : String
         */

        private String contentType;
        private boolean goNo;
        /**
         * Uses the Header type of the enclosing class and is null until set.
         */
        private Header header;
        private boolean notifyBack;
        private String notifyBackAddress;
        private String notifyBackParams;
        private String notifyBackReturnType;
        /**
         * order and step are ints that default to 0, the same value the sample shape shows, so an
         * unset value can't be told apart from a real 0.
         */
        private int order;
        private boolean redirect;
        private String requestCharset;
        private String requestParams;
        private String requestType;
        private int step;
        /**
         * The target address is kept as a String, with no URL parsing or check here.
         */
        private String url;

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public boolean isGoNo() {
            return goNo;
        }

        public void setGoNo(boolean goNo) {
            this.goNo = goNo;
        }

        public Header getHeader() {
            return header;
        }

        public void setHeader(Header header) {
            this.header = header;
        }

        public boolean isNotifyBack() {
            return notifyBack;
        }

        public void setNotifyBack(boolean notifyBack) {
            this.notifyBack = notifyBack;
        }

        public String getNotifyBackAddress() {
            return notifyBackAddress;
        }

        public void setNotifyBackAddress(String notifyBackAddress) {
            this.notifyBackAddress = notifyBackAddress;
        }

        public String getNotifyBackParams() {
            return notifyBackParams;
        }

        public void setNotifyBackParams(String notifyBackParams) {
            this.notifyBackParams = notifyBackParams;
        }

        public String getNotifyBackReturnType() {
            return notifyBackReturnType;
        }

        public void setNotifyBackReturnType(String notifyBackReturnType) {
            this.notifyBackReturnType = notifyBackReturnType;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getRequestCharset() {
            return requestCharset;
        }

        public void setRequestCharset(String requestCharset) {
            this.requestCharset = requestCharset;
        }

        public String getRequestParams() {
            return requestParams;
        }

        public void setRequestParams(String requestParams) {
            this.requestParams = requestParams;
        }

        public String getRequestType() {
            return requestType;
        }

        public void setRequestType(String requestType) {
            this.requestType = requestType;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isRedirect() {
            return redirect;
        }

        public void setRedirect(boolean redirect) {
            this.redirect = redirect;
        }
    }

    /**
     * HTTP header values whose field names start with capitals, matching the keys in the sample
     * shape. The accessors use names like getAccept, so bean-property tools see accept, userAgent
     * and so on.
     */
    public class Header {
        /**
         * Accept : String
         * UserAgent : String
         * Host : String
         * Referer : String
         * Cookie : String
         * ContentType : String
         */

        private String Accept;
        private String UserAgent;
        private String Host;
        private String Referer;
        private String Cookie;
        /**
         * Separate from Data.contentType; the two can hold different values.
         */
        private String ContentType;

        public String getAccept() {
            return Accept;
        }

        public void setAccept(String Accept) {
            this.Accept = Accept;
        }

        public String getUserAgent() {
            return UserAgent;
        }

        public void setUserAgent(String UserAgent) {
            this.UserAgent = UserAgent;
        }

        public String getHost() {
            return Host;
        }

        public void setHost(String Host) {
            this.Host = Host;
        }

        public String getReferer() {
            return Referer;
        }

        public void setReferer(String Referer) {
            this.Referer = Referer;
        }

        public String getCookie() {
            return Cookie;
        }

        public void setCookie(String Cookie) {
            this.Cookie = Cookie;
        }

        public String getContentType() {
            return ContentType;
        }

        public void setContentType(String ContentType) {
            this.ContentType = ContentType;
        }
    }
}
