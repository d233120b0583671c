#!/bin/bash
# Unpacks the AARs copied to target/aar, compiles resources with Debian's aapt and puts the AAR classes on the class path.
set -e
T=target; mkdir -p $T/aar-x $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=""; PK="com.twitter.videodownload.videodownloaderfortwitter:com.android.inputmethod.latin:com.sysalor.common:com.sysalor.ad"
for a in $T/aar/*.aar; do
  n=$(basename $a .aar); d=$T/aar-x/$n; rm -rf $d; mkdir -p $d; (cd $d && unzip -qo ../../aar/$n.aar)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../aar-x/$n/classes.jar -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || true)
  if [ -d $d/res ]; then
    find $d/res -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' -e '/<attr name="android:lStar"\/>/d' {} +
    S="$S -S $d/res"; PK="$PK:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
  fi
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $S $A --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --custom-package com.sysalor.notes --extra-packages $PK
# aapt 1 drops android:lStar (API 31), which androidx.core reads from ColorStateListItem: each R gets it back.
python3 - $T/generated-sources/r <<'EOP'
import pathlib, re, sys
for p in pathlib.Path(sys.argv[1]).rglob('R.java'):
    s = p.read_text(); m = re.search(r'int\[\] ColorStateListItem = \{([^}]*)\}', s)
    if not m or 'ColorStateListItem_android_lStar' in s: continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]; new = sorted(ids + [0x01010647])
    s = s.replace(m.group(0), 'int[] ColorStateListItem = {' + ', '.join('0x%08x' % i for i in new) + '}')
    s = re.sub(r'int (ColorStateListItem_\w+) = (\d+);', lambda f: 'int %s = %d;' % (f.group(1), new.index(ids[int(f.group(2))])), s)
    s = s.replace('int ColorStateListItem_android_color =', 'int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_android_color =' % new.index(0x01010647), 1)
    p.write_text(s)
EOP
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
EOT
