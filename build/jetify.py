#!/usr/bin/env python3
"""Rewrites android.support names to their AndroidX names inside compiled .class files (constant-pool
UTF8 entries only), the way Android's jetifier does for AARs built on the support library.
Usage: jetify.py DIR [DIR...]   (rewrites every .class under DIR in place)
Run by build/resources.sh on the served libraries still built on the support library: vlayout 1.3.0
(its classes extend android.support.v7.widget.RecyclerView types while the app uses androidx) and
AndPermission 1.1.2."""
import os, struct, sys

MAP = [  # longest first
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"),
    ("android/support/v7/widget/OrientationHelper", "androidx/recyclerview/widget/OrientationHelper"),
    ("android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap"),
    ("android/support/v4/util/ArrayMap", "androidx/collection/ArrayMap"),
    ("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
    ("android/support/v4/app/AppOpsManagerCompat", "androidx/core/app/AppOpsManagerCompat"),
    ("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
    ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/annotation/", "androidx/annotation/"),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def jetify(data):
    out = bytearray(data[:10]); count = struct.unpack('>H', data[8:10])[0]; i = 10; n = 1; changed = False
    while n < count:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + ln].decode('utf-8', 'surrogatepass')
            t = s
            for a, b in MAP:
                t = t.replace(a, b)
            if t != s:
                changed = True
            enc = t.encode('utf-8', 'surrogatepass')
            out += bytes([1]) + struct.pack('>H', len(enc)) + enc
            i += 3 + ln; n += 1
        else:
            sz = SIZES[tag]
            out += data[i:i + 1 + sz]; i += 1 + sz
            n += 2 if tag in (5, 6) else 1
    out += data[i:]
    return bytes(out), changed

if __name__ == '__main__':
    for root in sys.argv[1:]:
        for d, _, fs in os.walk(root):
            for f in fs:
                if f.endswith('.class'):
                    p = os.path.join(d, f)
                    data = open(p, 'rb').read()
                    new, changed = jetify(data)
                    if changed:
                        open(p, 'wb').write(new)
