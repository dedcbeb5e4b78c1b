package com.moribitotech.mtx.settings;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;

import org.junit.Test;

public class AppSettingsTest {

    @Test
    public void setUpReadsTheScreenAndScalesThe720WideLayout() {
        Graphics graphics = Gdx.graphics;
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(),
                new Class[] { Graphics.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getName().equals("getWidth") ? 1080 : 1920;
                    }
                });
        AppSettings.setUp();
        Gdx.graphics = graphics;
        assertEquals(1080f, AppSettings.SCREEN_W, 0f);
        assertEquals(1920f, AppSettings.SCREEN_H, 0f);
        assertEquals(1.5f, AppSettings.getWorldSizeRatio(), 0.0001f);
    }
}
