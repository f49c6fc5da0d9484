#!/usr/bin/env bash
# Build step run by Maven (generate-sources): gathers the AARs' classes into target/aar-classes.jar,
# runs Debian's aapt over the app's and the AARs' resources to write the R classes (one per package
# the code imports) and the resource apk, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/aapt $T/aar-classes
rm -rf $T/aapt/r; mkdir -p $T/aapt/r
for aar in $T/aar/*.*.aar; do  # group.artifact.aar: copies left by older builds are skipped
  dir=${aar%.aar}
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
  rm -rf "$dir"; unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  # aapt1 knows ids as <item type="id">, not the newer <id> tag
  # and takes neither a new format for a framework attr nor an id used before it is declared
  [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
done
for jar in $T/aar/*.*/classes.jar $T/aar/*.*/libs/*.jar; do
  [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' -d $T/aar-classes >/dev/null 2>&1 || true; }
done
# libraries served only in builds on the support library get the AndroidX names, as Android's jetifier does
python3 build/jetify.py $T/aar-classes/com/alibaba/android/vlayout $T/aar-classes/com/yanzhenjie/permission
res=(-S src/main/res)
# packages of the project's code (and its stand-ins) that import an R of their own
own=(com.baijiayun.blive com.baijiayun.livebase com.baijiayun.livecore com.baijiayun.liveshow.ui
     com.baijiayun.liveuibase com.obsarix.bdvideoplayer com.tencent.liteav.demo.play org.brtc)
pkgs=("${own[@]}" com.luck.picture.lib)
for aar in $T/aar/*.*.aar; do  # group.artifact.aar: copies left by older builds are skipped
  dir=${aar%.aar}
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.lorvetec.ylyk | paste -sd:)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $T/aapt/r -F $T/aapt/resources.ap_
# R classes of the project's own packages (sources in src/main/java or stubs/) are compiled with the
# app; those of the libraries' packages are compiled here, so no package is split between sources
# and the libraries' class files (Kotlin can't reach nested library classes in a split package).
lib_r=()
for r in $(cd $T/aapt/r && find . -name R.java); do
  d=$(dirname "$r")
  p=${d#./}; p=${p//\//.}
  if printf '%s\n' com.lorvetec.ylyk "${own[@]}" | grep -qx "$p"; then
    mkdir -p "$T/build-src/$d" && cp "$T/aapt/r/$r" "$T/build-src/$d/"
  else
    lib_r+=("$T/aapt/r/$r")
  fi
done
javac -nowarn -source 8 -target 8 -d $T/aar-classes "${lib_r[@]}" 2>&1 | grep -v '^warning\|^Note\|^1 warning' || true
rm -f $T/aar-classes.jar && (cd $T/aar-classes && jar cfM ../aar-classes.jar .)
cp -r $T/aar-classes/. $T/classes/
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=com.lorvetec.ylyk
PROPS
