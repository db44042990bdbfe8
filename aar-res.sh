#!/bin/bash
# Build step (pom.xml, generate-sources): unpacks the AARs that Maven copied into target/aar and
# target/aar-test, puts their classes on the class paths, compiles the app's resources with theirs
# by Debian's aapt (an R for the app and one for each library) and tells Robolectric where they are.
set -e
shopt -s nullglob
cd "$(dirname "$0")/target"
rm -rf aar-x
mkdir -p aar-x classes test-classes/com/android/tools generated-sources/r
res=(-S ../src/main/res)
pkgs=
for aar in aar/*.aar aar-test/*.aar; do
	dir=aar-x/$(basename "$aar" .aar)
	unzip -qo "$aar" -d "$dir"
	out=classes
	[[ $aar == aar-test/* ]] && out=test-classes
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi
	done
	if [ $out = classes ]; then
		if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
		pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
	fi
done
# copied afresh by the next build, so that no AAR of an earlier version feeds aapt
rm -rf aar aar-test
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
	--extra-packages "${pkgs#:}" -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$(realpath ../src/main/AndroidManifest.xml)
android_resource_apk=$PWD/resources.ap_
android_custom_package=evdanex.ljmbraubkkjckqr.handymand
END
