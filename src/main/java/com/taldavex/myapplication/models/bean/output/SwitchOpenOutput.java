/*
 * Carries two independent boolean flags, hasOpen and personInfoAudit, plus system and appName
 * strings, on top of BaseTowOutput. The flags read false and the strings read null until their
 * setters run. The boolean getters use the is prefix, so isHasOpen returns hasOpen and
 * isPersonInfoAudit returns personInfoAudit.
 */
package com.taldavex.myapplication.models.bean.output;

public class SwitchOpenOutput extends BaseTowOutput{
    private boolean hasOpen;
    private boolean personInfoAudit;

    private String system;

    private String appName;

    public boolean isHasOpen() {
        return hasOpen;
    }

    public void setHasOpen(boolean hasOpen) {
        this.hasOpen = hasOpen;
    }

    public boolean isPersonInfoAudit() {
        return personInfoAudit;
    }

    public void setPersonInfoAudit(boolean personInfoAudit) {
        this.personInfoAudit = personInfoAudit;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
