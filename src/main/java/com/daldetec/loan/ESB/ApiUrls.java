package com.daldetec.loan.ESB;

/**
 * The SDK server's endpoints.
 */
public final class ApiUrls {

    private static final String BASE = "https://openapi.daldetec.example/loansdk";

    private static final ApiUrls INSTANCE = new ApiUrls();

    public final String loginUrl = BASE + "/user/login";
    public final String logoutUrl = BASE + "/user/logout";
    public final String submitCityUrl = BASE + "/user/submitCity";
    public final String bankListUrl = BASE + "/bank/list";
    public final String loanStatusUrl = BASE + "/loan/statusList";
    public final String zhengxinStatusUrl = BASE + "/zhengxin/statusList";

    private ApiUrls() {
    }

    public static ApiUrls getInstance() {
        return INSTANCE;
    }
}
