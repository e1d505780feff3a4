#!/bin/bash
# Starts the program: builds, starts the backend stand-in (stubs/server), launches the manifest's launcher
# activity under Robolectric, prints the texts the screen shows and saves target/screenshots/start.png.
set -eo pipefail
cd "$(dirname "$0")"
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
    -Dsurefire.useFile=false "$@" | { grep -v 'WARN: Android SDK' || true; }
