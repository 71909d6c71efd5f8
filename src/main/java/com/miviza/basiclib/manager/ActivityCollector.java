package com.miviza.basiclib.manager;

/** The same collector under the name the drug screens use. */
public class ActivityCollector extends com.miviza.basiclib.base.ActivityCollector {
}
