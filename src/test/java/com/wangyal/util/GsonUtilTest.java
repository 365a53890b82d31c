package com.wangyal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taldavex.myapplication.models.MainTabMenu;

import org.junit.Test;

/** GsonUtil turns the server's JSON into the app's models, and an answer that isn't JSON into null. */
public class GsonUtilTest {

    @Test
    public void tabMenuAnswerBecomesTheModelAndAnErrorPageBecomesNull() {
        MainTabMenu menu = GsonUtil.parseJson("{\"gifSwitch\":true,\"menuList\":[{\"name\":\"首页\",\"pic\":\"a.png\"},"
                + "{\"name\":\"我的\",\"pic_selected\":\"b.png\"}]}", MainTabMenu.class);
        assertTrue(menu.isGifSwitch());
        assertEquals(2, menu.getMenuList().size());
        assertEquals("我的", menu.getMenuList().get(1).getName());
        assertEquals("b.png", menu.getMenuList().get(1).getPic_selected());

        assertNull(GsonUtil.fromJson("<html>502 Bad Gateway</html>", MainTabMenu.class));
    }
}
