# Unpacks the AARs and jars into target/classes; aapt makes R.
set -e
mkdir -p target && cd target
rm -rf classes x gen && mkdir classes x gen
[ -d lib ] || for a in io.sentry:sentry:8.13.2 androidx.{annotation:annotation-jvm:1.7.0,arch.core:core-common:2.2.0,collection:collection-jvm:1.4.0,lifecycle:lifecycle-common-jvm:2.8.3} \
  {androidx.{compose.{ui:ui{,-geometry,-graphics,-text,-unit,-util},foundation:foundation{,-layout},animation:animation{,-core},runtime:runtime{,-saveable},material:material-ripple}-android:1.7.0,\
compose.material3:material3-android:1.3.1,activity:activity{,-compose}:1.9.3,lifecycle:lifecycle-{runtime{,-compose}-android:2.8.3,viewmodel{,-compose,-savedstate,-ktx}:2.6.2},core:core:1.13.1,\
arch.core:core-runtime:2.2.0,emoji2:emoji2:1.3.0,customview:customview-poolingcontainer:1.0.0,fragment:fragment:1.5.1,savedstate:savedstate:1.2.1,hilt:hilt-navigation{,-compose}:1.2.0,\
test:monitor:1.8.0},com.google.dagger:hilt-android:2.56.2,io.coil-kt:coil{,-base}:2.7.0}:aar; do
  mvn -q dependency:copy -Dartifact=$a -DoutputDirectory=lib
done
unzip -qo 'lib/*.jar' -d classes
for f in lib/*.aar; do
  d=x/$(basename $f .aar)
  unzip -qo $f -d $d && unzip -qo $d/classes.jar -d classes
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
  [ -d $d/res ] && S="$S -S $d/res" && sed -i 's/<id name=/<item type="id" name=/g; s/"android:lStar"/"android_lStar" format="float"/' $d/res/values/values.xml 2>/dev/null || true
done
aapt package -f -m --auto-add-overlay -M ../AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk $S --extra-packages ${P#:} -J gen -F app.ap_
javac -d classes $(find gen -name '*.java')
