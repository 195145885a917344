# Run by Maven at initialize: puts the classes of the AARs in target/aar on the class path, makes R
# with aapt and tells Robolectric where the manifest and resources are.
set -e
cd target
mkdir -p classes gen test-classes/com/android/tools
res= pkgs=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d classes; done
  if [ -d $d/res ]; then
    grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=\("[^"]*"\)/<item type="id" name=\1/'
    res="$res -S $d/res"
  fi
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages ${pkgs#:} -F resources.ap_
javac -nowarn -d classes $(find gen -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $PWD/../src/main/AndroidManifest.xml $PWD/resources.ap_ com.renlara.namazsurelerivedualarsesli \
  > test-classes/com/android/tools/test_config.properties
