#!/usr/bin/env bash
# Unpacks the androidx AARs (classes into target/classes, test-only ones into target/test-classes)
# and links src/main/res with their res/ through Debian's aapt, writing R.java for every package
# the sources import R from and the linked resources to target/resources.ap_.
set -e
fw=$1; pkgs=$2; t=target
rm -rf $t/aar; mkdir -p $t/classes $t/test-classes $t/generated-sources/r
S=''
for a in $t/aar-test-files/*.aar; do
  n=$(basename $a .aar); mkdir -p $t/aar/$n; unzip -qo $a -d $t/aar/$n
  if [ -f $t/aar-files/$n.aar ]; then dest=$t/classes; else dest=$t/test-classes; fi
  [ -f $t/aar/$n/classes.jar ] && unzip -qo $t/aar/$n/classes.jar -d $dest -x 'META-INF/*'
  if [ -d $t/aar/$n/res ] && [ -f $t/aar-files/$n.aar ]; then
    sed -i -E 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g' $t/aar/$n/res/values/*.xml 2>/dev/null || true
    S="$S -S $t/aar/$n/res"
  fi
done
aapt package -f -m -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  --auto-add-overlay -I "$fw" -F $t/resources.ap_ --extra-packages "$pkgs"
