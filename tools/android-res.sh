#!/bin/bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
#   tools/android-res.sh BASEDIR BUILDDIR
# Needs: aapt (v1) and framework-res.apk from Debian: apt-get install -y aapt android-framework-res
#
#  1. unpack every AAR that maven-dependency-plugin copied to BUILDDIR/android/aar-{main,test}
#  2. put each AAR's classes.jar (and libs/*.jar) on the class path by unpacking it into
#     BUILDDIR/classes (main AARs) or BUILDDIR/test-classes (test-only AARs)
#  3. rewrite the few aapt2-only constructs in library res/ that aapt v1 rejects
#  4. if src/main/java/<pkg>/R$id.java exists: turn it into values/public.xml so aapt keeps its numbers
#  5. aapt package: R.java for the app and each library package, and BUILDDIR/android/resources.ap_
#     (res + assets + binary manifest: Robolectric reads it through test_config.properties)
set -euo pipefail

base=$(cd "$1" && pwd)
out=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
appres=$base/src/main/res

work=$out/android
exploded=$work/exploded
gen=$out/generated-sources/r

if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: needs aapt and $FRAMEWORK_RES: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
[ -n "$pkg" ] || { echo "android-res.sh: no package= in $manifest" >&2; exit 1; }

unzip_to() { # zip dest [unzip-args...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then
    unzip -qo "$zip" "$@" -d "$dest"
  else # JDK fallback (no include/exclude patterns)
    (cd "$dest" && jar xf "$zip")
  fi
}

# ---- sources: src/main/java less the paths of tools/not-yet/*.txt (those not compiling yet) ---------
# one path a line, relative to src/main/java (a folder or a file); '#' starts a comment
staged=$out/src-build
rm -rf "$staged"; mkdir -p "$staged"
(cd "$base/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' |
  perl -e 'my @out; for my $f (glob "$ARGV[0]/*.txt") { open my $h, "<", $f or die; while (<$h>) {
             s/#.*//; s/^\s+|\s+$//g; push @out, $_ if length } }
           while (my $p = <STDIN>) { chomp $p; print "$p\n" unless grep { $p eq $_ or index($p, "$_/") == 0 } @out }' \
    "$base/tools/not-yet" | tar -cf - -T - | tar -xf - -C "$staged")

rm -rf "$exploded" "$gen" "$work/res-ids"
mkdir -p "$exploded" "$gen" "$out/classes" "$out/test-classes"

# ---- 0: Jetifier -------------------------------------------------------------------------------
# Some Central AARs (SmartRefreshLayout 2.x, RoundedImageView 2.3.0) are still built against the old
# support library and rely on AGP's Jetifier. Rewrite those copies to AndroidX with Google's
# jetifier-processor (copied to $work/jetifier by maven-dependency-plugin) and tools/Jetify.java.
jetify=()
uses_support() { # aar: its classes refer to android/support/ classes it does not hold itself (androidx core
  # holds a few such IPC classes), or a layout uses an <android.support.*> tag. FILE_PROVIDER_PATHS
  # and other android.support string names stay as they are in AndroidX and are not looked at.
  local t n own
  t=$(mktemp)
  unzip -p "$1" classes.jar > "$t" 2>/dev/null || true
  n=0; own=0
  if [ -s "$t" ]; then
    own=$(unzip -Z1 "$t" 2>/dev/null | grep -c '^android/support/' || true)
    [ "$own" -eq 0 ] && n=$(unzip -p "$t" 2>/dev/null | grep -ac 'android/support/' || true)
  fi
  n=$(( n + $(unzip -p "$1" 'res/layout*' 2>/dev/null | grep -ac '<android\.support\.' || true) ))
  rm -f "$t"
  [ "$n" -gt 0 ]
}
for aar in "$work"/aar-main/*.aar; do
  [ -e "$aar" ] || continue
  uses_support "$aar" && jetify+=("$aar" "$aar.jetified")
done
if [ ${#jetify[@]} -gt 0 ]; then
  [ -d "$work/jetifier" ] || { echo "android-res.sh: $work/jetifier missing (maven-dependency-plugin copy)" >&2; exit 1; }
  java -cp "$work/jetifier/*" "$base/tools/Jetify.java" "${jetify[@]}" 2>&1 | grep -v -E '^Note: ' || true
  for ((i = 0; i < ${#jetify[@]}; i += 2)); do
    mv -f "${jetify[i+1]}" "${jetify[i]}"
    echo "android-res.sh: jetified $(basename "${jetify[i]}")"
  done
fi

# ---- 1+2: unpack AARs, their classes onto the class path ---------------------------------
for kind in main test; do
  dest=$out/classes; [ $kind = test ] && dest=$out/test-classes
  for aar in "$work/aar-$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$exploded/$kind/$name
    unzip_to "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      # whole jar, META-INF too: kotlinc finds Kotlin top-level functions through META-INF/*.kotlin_module
      [ -f "$jar" ] && unzip_to "$jar" "$dest"
    done
  done
done
# kotlinc 1.7 (with -Xskip-metadata-version-check) reads .kotlin_module files up to metadata 1.9 but
# crashes on a Kotlin 2.x one ("Protocol message contained an invalid tag"): drop those. That only hides
# the library's top-level Kotlin functions from Kotlin code; its classes stay usable.
for m in "$out"/classes/META-INF/*.kotlin_module "$out"/test-classes/META-INF/*.kotlin_module; do
  [ -f "$m" ] || continue
  if perl -e 'open F, "<", $ARGV[0] or exit 1; binmode F; read F, $b, 8; my ($n, $major) = unpack "N2", $b;
              exit($major >= 2 ? 0 : 1)' "$m"; then
    echo "android-res.sh: dropping $(basename "$m") (Kotlin 2.x metadata)"
    rm -f "$m"
  fi
done

# ---- 3: aapt2-only syntax in library res -> aapt v1 -----------------------------------------
if [ -d "$exploded/main" ]; then
  find "$exploded/main" -path '*/res/values*/*.xml' -print0 | xargs -0 -r perl -pi -e '
    s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;                  # <id/> shorthand
    s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g;          # format= on android: attrs
    s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="$1"#g;
    s#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;'
  # forward @id/ references inside one layout: aapt v1 wants them declared first
  find "$exploded/main" -path '*/res/*/*.xml' ! -path '*/res/values*' -print0 |
    xargs -0 -r perl -pi -e 's#="\@id/#="\@+id/#g'
  # -v31+ folders reference API-31+ framework resources that API-29 framework-res lacks
  find "$exploded/main" -type d -regextype posix-extended \
    -regex '.*/res/[^/]*-v(3[1-9]|[4-9][0-9])(-[^/]*)?' -prune -exec rm -rf {} +
fi

# ---- 4: R$id.java -> public.xml (keeps the original numeric ids) ---------------------------
resargs=()
rid=$base/src/main/java/${pkg//.//}/R\$id.java
if [ -f "$rid" ]; then
  mkdir -p "$work/res-ids/values"
  perl -ne 'BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" }
            if (/public\s+static\s+final\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/) {
              my $n = $2 =~ /^0x/i ? hex($2) : $2;
              printf "  <item type=\"id\" name=\"%s\"/>\n  <public type=\"id\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $1, $n; }
            END { print "</resources>\n" }' "$rid" > "$work/res-ids/values/public.xml"
  resargs+=(-S "$work/res-ids")
fi

# ---- 5: aapt ---------------------------------------------------------------------------------
# first -S wins: app res, then libraries (aapt v1 treats every -S after the first as an overlay)
resargs+=(-S "$appres")
libs=()   # "package=path/to/R.txt" of each AAR whose classes use an R of their own
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")   # first -A wins too
for dir in "$exploded/main"/*/; do
  dir=${dir%/}
  [ -d "$dir" ] || continue
  [ -d "$dir/res" ] && resargs+=(-S "$dir/res")
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  lp=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # an AAR needs its own R class when its R.txt lists symbols (its own res or its dependencies')
  [ -n "$lp" ] && [ "$lp" != "$pkg" ] && [ -s "$dir/R.txt" ] && libs+=("$lp=$dir/R.txt")
done

if [ "${R_MODE:-rtxt}" = extra ]; then
  # simplest form: aapt writes a full R (every symbol) for each library package
  extrapkgs=$(printf '%s\n' "${libs[@]}" | cut -d= -f1 | sort -u | paste -sd: -)
  "$AAPT" package -f -m --auto-add-overlay -M "$manifest" -I "$FRAMEWORK_RES" \
    "${resargs[@]}" "${assets[@]}" -J "$gen" ${extrapkgs:+--extra-packages "$extrapkgs"} \
    -F "$work/resources.ap_"
  echo "android-res.sh: R for $pkg + $(echo "$extrapkgs" | tr ':' '\n' | grep -c .) library packages (--extra-packages)"
  exit 0
fi

# default: aapt writes the app's R.java and R.txt; each library R.java is then made from the
# library's own R.txt (the symbols its classes can use) with the numbers of the merged table,
# as AGP does: ~15x less generated source than --extra-packages
"$AAPT" package -f -m --auto-add-overlay -M "$manifest" -I "$FRAMEWORK_RES" \
  "${resargs[@]}" "${assets[@]}" -J "$gen" --output-text-symbols "$work" \
  -F "$work/resources.ap_"

perl -e '
  my ($gen, $appR, @libs) = @ARGV;
  my %val;                                  # "type name" -> [java type, value]
  open my $a, "<", $appR or die "$appR: $!";
  while (<$a>) { $val{"$2 $3"} = [$1, $4] if /^(int(?:\[\])?) (\w+) (\w+) (.*?)\s*$/ }
  my %want;                                 # package -> type -> name -> 1
  for (@libs) {
    my ($p, $txt) = split /=/, $_, 2;
    open my $l, "<", $txt or die "$txt: $!";
    while (<$l>) { my ($t, $n) = /^int(?:\[\])? (\w+) (\w+) / or next; $want{$p}{$t}{$n} = 1 }
  }
  my ($files, $missing) = (0, 0);
  for my $p (sort keys %want) {
    my $dir = "$gen/" . ($p =~ s#\.#/#gr);
    system("mkdir", "-p", $dir) == 0 or die;
    open my $o, ">", "$dir/R.java" or die;
    print $o "/* Generated by tools/android-res.sh from the library R.txt and the app table. */\n";
    print $o "package $p;\n\npublic final class R {\n    private R() {}\n";
    for my $t (sort keys %{$want{$p}}) {
      print $o "\n    public static final class $t {\n        private $t() {}\n";
      for my $n (sort keys %{$want{$p}{$t}}) {
        my $v = $val{"$t $n"} or do { $missing++; next };
        printf $o "        public static final %s %s = %s;\n", $v->[0], $n, $v->[1];
      }
      print $o "    }\n";
    }
    print $o "}\n";
    $files++;
  }
  print "android-res.sh: R for $files library packages from their R.txt",
        ($missing ? " ($missing library symbols absent from the merged table, skipped)" : ""), "\n";
' "$gen" "$work/R.txt" "${libs[@]}"
echo "android-res.sh: $pkg R.java + $work/resources.ap_"
