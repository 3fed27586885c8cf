#!/usr/bin/env bash
# Starts an Eclipse workbench with the composer in the composer perspective; builds first when the
# runtime is missing or older than the sources. The stand-in server reads the data file given as the
# argument, else stubs/sample-data.txt.
set -eu
cd "$(dirname "$0")"
plugins=site/target/repository/plugins
if [ ! -d "$plugins" ] || [ -n "$(find src stubs plugin.xml META-INF -newer "$plugins" -print -quit)" ]; then
  mvn -B -q verify -DskipTests
fi
run=target/run
rm -rf "$run/configuration"
mkdir -p "$run/configuration"
bundles=""
for jar in "$PWD/$plugins"/*.jar; do
  bsn=$(basename "$jar"); bsn=${bsn%_*}
  case $bsn in
    org.eclipse.osgi|org.eclipse.equinox.launcher) continue ;;
    org.eclipse.swt.gtk.linux.*) [ "$bsn" = "org.eclipse.swt.gtk.linux.$(uname -m)" ] || continue ;;
  esac
  case $bsn in
    org.apache.felix.scr|org.eclipse.equinox.common|org.eclipse.equinox.event) start=@2:start ;;
    org.eclipse.core.runtime) start=@4:start ;;
    *) start= ;;
  esac
  bundles="$bundles${bundles:+,}reference:file:$jar$start"
done
cat > "$run/configuration/config.ini" <<INI
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
eclipse.application=org.eclipse.ui.ide.workbench
INI
data=()
[ $# -gt 0 ] && data=("-Dexam.data=$(readlink -f "$1")")
exec java "${data[@]}" -jar "$plugins"/org.eclipse.equinox.launcher_*.jar -configuration "$run/configuration" \
  -data "$run/workspace" -clean -clearPersistedState -consoleLog -perspective perspective.composer.nonRestricted
