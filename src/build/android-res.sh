#!/bin/bash
# Android step of the Maven build, run by maven-antrun-plugin in generate-sources.
# usage: android-res.sh <basedir> <target-dir> <aar>[:<aar>...] [<app-extra-package>[:...]]
#  1. unzips every AAR into <target>/aar/<name>/, and its classes.jar (+ libs/*.jar) into <target>/classes,
#     so javac and surefire see the library classes (Maven itself puts no AAR on a class path);
#  2. rewrites each AAR's res/ into something Debian's aapt v1 accepts when linked against API 29's framework-res.apk;
#  3. runs aapt once -> <target>/resources.ap_ (Robolectric's android_resource_apk), <target>/R.txt and
#     <target>/generated-sources/r: full R.java for the manifest package and each <app-extra-package>,
#     a small R.java per library package holding only the symbols listed in that AAR's R.txt (ids from the app's R.txt).
# needs: bash, perl, aapt, android-framework-res (apt-get install aapt android-framework-res), unzip or the JDK's jar
set -euo pipefail
B=$1; T=$2; AARS=$3; APP_PKGS=${4:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
A=$T/aar; GEN=$T/generated-sources/r; OUT=$T/classes; APK=$T/resources.ap_

# skip when nothing changed since the last run (inputs: pom, this script, manifest, res, assets, hand-written R$*.java)
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -d "$OUT" ] && [ -z "$( { find "$B/pom.xml" "$0" "$B/src/main/AndroidManifest.xml" \
     "$B/src/main/res" "$B/src/main/assets" -newer "$APK"; find "$B/src/main/java" -name 'R$*.java' -newer "$APK"; } 2>/dev/null | head -1)" ]; then
  echo "android-res: up to date"; exit 0
fi
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi; }

rm -rf "$A" "$GEN" "$APK"; mkdir -p "$A" "$GEN" "$OUT"
# attrs of the framework aapt links against (API 29): newer android:* attrs must not reach aapt
aapt dump resources "$FW" | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$A/.fw-attrs"
S=(); P=()
IFS=':' read -ra LIST <<< "$AARS"
for aar in "${LIST[@]}"; do
  [[ $aar == *.aar ]] || continue
  d=$A/$(basename "$aar" .aar)
  unz "$aar" "$d"
  if [ -f "$d/classes.jar" ]; then unz "$d/classes.jar" "$OUT"; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" "$OUT"; fi; done
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt")
  [ -d "$d/res" ] || continue
  # resource dirs for API 30+ (values-v31, color-v31, ...) reference framework ids API 29 lacks: drop them
  find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
  # aapt2-era syntax -> aapt v1 syntax
  find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    BEGIN { open F, "<", "'"$A/.fw-attrs"'" or die; { local $/ = "\n"; %fw = map { chomp; ($_, 1) } <F>; } close F;
            if (open M, "<", "'"$d/res/values/values.xml"'") { local $/; $v = <M>; close M;
              while ($v =~ m{<macro name="([^"]+)">(.*?)</macro>}sg) { $mac{$1} = $2 } } }
    s{<macro name="[^"]+">.*?</macro>\s*}{}sg;                                 # <macro>: inline its uses
    for $i (1..5) { s{\@macro/([A-Za-z0-9_.]+)}{exists $mac{$1} ? $mac{$1} : "\@macro/$1"}ge }
    s{="\@id/}{="\@+id/}g;                                                   # forward @id/ refs in layouts
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;                # <id name=".."/> short form
    s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    s{<attr (?:format="[^"]*" )?name="android:([A-Za-z0-9_]+)"(?: format="[^"]*")?\s*/>}
     { $fw{$1} ? "<attr name=\"android:$1\"/>"                                 # no format= on framework attrs
               : "<attr name=\"android_$1\" format=\"float|integer|boolean|dimension|color|reference|string\"/>" }ge;
    s{<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>\s*}{ $fw{$1} ? $& : "" }ge;  # theme items of API 30+ attrs
  '
  S+=(-S "$d/res")
done

ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
rc=0
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" "${ASSETS[@]}" -I "$FW" \
  -J "$GEN" ${APP_PKGS:+--extra-packages "$APP_PKGS"} --output-text-symbols "$T" -F "$APK.tmp" > "$A/.aapt.log" 2>&1 || rc=$?
grep -v -E '^(warning|\s*$)|has no default translation|not in default locale' "$A/.aapt.log" || true
[ $rc = 0 ] && [ -f "$APK.tmp" ] || { echo "android-res: aapt failed ($rc)" >&2; exit 1; }

# the app's R classes come whole from aapt (minus javadoc); a library's R holds only what its R.txt lists
find "$GEN" -name R.java -print0 | xargs -0 -r perl -0pi -e 's{/\*.*?\*/\s*}{}sg'
# a hand-written top-level class R$<type> (e.g. cn/syneno/buy/R$drawable.java) clashes with aapt's nested R.<type>
find "$B/src/main/java" -name 'R$*.java' 2>/dev/null | while read -r f; do
  rel=${f#"$B/src/main/java/"}; t=$(basename "$f" .java); t=${t#R\$}; r="$GEN/$(dirname "$rel")/R.java"
  if [ -f "$r" ]; then T="$t" perl -0pi -e 's{\n    public static final class \Q$ENV{T}\E \{.*?\n    \}\n}{\n}s' "$r"; echo "android-res: dropped R.$t from $r (hand-written $rel)"; fi
done
perl -MFile::Path=make_path - "$T/R.txt" "$GEN" "${P[@]}" <<'PL'
my ($app, $gen, @libs) = @ARGV; my (%v, %pk);
open A, $app or die; while (<A>) { chomp; my ($ct, $t, $n, $val) = split / /, $_, 4; $v{"$t $n"} = [$ct, $val] } close A;
for (@libs) { my ($p, $f) = split /=/; open L, $f or next;
  while (<L>) { my (undef, $t, $n) = split / /; $pk{$p}{$t}{$n} = 1 if $v{"$t $n"} } close L }
for my $p (sort keys %pk) { (my $d = $p) =~ s{\.}{/}g; $d = "$gen/$d"; next if -e "$d/R.java"; make_path($d);
  open O, ">", "$d/R.java" or die; print O "package $p;\n\npublic final class R {\n";
  for my $t (sort keys %{$pk{$p}}) { print O "  public static final class $t {\n";
    printf O "    public static final %s %s = %s;\n", $v{"$t $_"}[0], $_, $v{"$t $_"}[1] for sort keys %{$pk{$p}{$t}};
    print O "  }\n" }
  print O "}\n"; close O }
PL
mv "$APK.tmp" "$APK"
echo "android-res: ${#P[@]} AARs, $(find "$GEN" -name R.java | wc -l) R classes, $APK"
