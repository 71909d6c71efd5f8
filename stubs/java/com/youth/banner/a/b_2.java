package com.youth.banner.a;

/** Stand-in for com.youth:banner (not served): the banner click listener, a(position). */
public interface b_2 {
    void a(int position);
}
