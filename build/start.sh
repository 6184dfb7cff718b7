#!/usr/bin/env bash
# Starts the app in its host: Robolectric launches SplashActivity with the content server stand-in
# (stubs/server on 127.0.0.1:8089) and follows the screens it reaches, printing each one and writing
# a PNG of it under target/screens/. Extra arguments go to Maven (e.g. -o).
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/screens
status=0
mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@" || status=$?
if [ -f target/screens/screens.txt ]; then
    echo "Screens reached:"
    cat target/screens/screens.txt
fi
exit $status
