#!/bin/bash
# Unpacks the AARs that the dependency plugin copied into target/aar: their classes go on the class
# paths (main or test), and aapt builds R and the resource apk that Robolectric reads.
set -e
shopt -s nullglob
t=$PWD/target
rm -rf $t/aar/x $t/generated-sources/r
mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=() pkgs=()
for f in $t/aar/main/*.aar $t/aar/test/*.aar; do
  d=$t/aar/x/$(basename $f .aar)
  mkdir -p $d && unzip -qo $f -d $d
  out=$t/classes
  [[ $f == */test/* ]] && out=$t/test-classes
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f $j ] && unzip -qo $j -d $out
  done
  if [[ $f == */main/* && -d $d/res ]]; then
    res+=(-S $d/res)
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.seltenia
P
