#!/bin/bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies put in target/aar,
# puts their classes on the class path, links the resources with Debian's aapt into R and
# target/resources.ap_, and tells Robolectric where the manifest and that package are.
set -e
cd target
mkdir -p classes test-classes/com/android/tools generated-sources/r
for a in aar/*.aar; do
    d=${a%.aar}; rm -rf $d; mkdir $d; (cd $d && jar xf ../$(basename $a))
    sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' $d/res/values/values.xml 2>/dev/null || true
    case $d in aar/monitor|aar/espresso-idling-resource) out=test-classes;; *) out=classes;; esac
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && (cd $out && jar xf ../$j); done
done
rm -rf classes/META-INF test-classes/META-INF
res=""
for d in appcompat appcompat-resources core fragment lifecycle-runtime lifecycle-viewmodel savedstate; do res="$res -S aar/$d/res"; done
aapt package -f -m --auto-add-overlay \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -A ../src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$(realpath ../src/main/AndroidManifest.xml)
android_resource_apk=$(realpath resources.ap_)
android_custom_package=com.BELVAREL.Minecraft.TeamWorks.Mod.Command
END
