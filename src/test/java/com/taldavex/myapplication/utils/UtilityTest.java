package com.taldavex.myapplication.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.models.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The login state and the saved bank login's key, as the screens read them. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginLastsFromSavedAccountToLogout() {
        assertNull(Utility.getAccount(context));
        Account account = new Account();
        account.setUserId("1024");
        account.setPhone("13800138000");
        Utility.saveAccount(context, account);
        Utility.saveToken(context, "tk-1");

        assertEquals("1024", Utility.getLoginUser(context).getUserId());
        assertEquals("13800138000", Utility.getUserInfo(context).getPhone());
        // The start screen reads the token where the request library keeps it.
        assertEquals("tk-1", com.zenlenix.module_base.utils.SPUtils.getPreference(context, "token", ""));

        Utility.clearUser(context);
        Utility.saveLoginToken(context, "");
        assertNull(Utility.getAccount(context));
        assertNull(Utility.getUserId(context));
        assertEquals("", com.zenlenix.module_base.utils.SPUtils.getPreference(context, "token", ""));
    }

    @Test
    public void savedBankLoginOpensOnlyWithTheAccountsKey() throws Exception {
        Utility.saveDKey(context, "dkey-of-this-account-2024");
        String saved = DESedeUtil.encrypt("6222021234567890,li", Utility.getBillKey(context));
        assertNotEquals("6222021234567890,li", saved);
        assertEquals("6222021234567890,li", DESedeUtil.decrypt(saved, Utility.getBillKey(context)));

        Utility.saveBillKey(context, "another-account-key-9999");
        try {
            assertNotEquals("6222021234567890,li", DESedeUtil.decrypt(saved, Utility.getBillKey(context)));
        } catch (Exception expected) {
            // a wrong key makes the padding fail; MoxieWYLoginActivity then shows empty fields
        }
    }

    @Test
    public void brokenSavedLoginIsRefused() {
        try {
            DESedeUtil.decrypt("not base64 of a login", "k");
            fail();
        } catch (Exception expected) {
        }
    }

    @Test
    public void aSavedListOfObjectsLoadsAsThoseObjects() {
        ListDataSave lists = new ListDataSave(context, "lists");
        lists.saveList("cities", Collections.singletonList(new City(1, "上海", "shanghai", "上海", 1, 1)));
        List<City> cities = lists.loadList("cities", City.class);
        assertEquals("上海", cities.get(0).getName());
    }
}
