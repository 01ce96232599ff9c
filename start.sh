#!/usr/bin/env bash
# Start command: builds if needed, starts the API stand-in server (stubs/server) on 127.0.0.1, starts the
# app in its host (Robolectric) pointed at it through belmetec.api.url / belmetec.wx.url, prints what the
# screen shows, then stops the server. Version answered: STUB_VERSION (3), STUB_STATUS (0 = optional).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -Dstyle.color=never -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -Dstub.version="${STUB_VERSION:-3}" -Dstub.status="${STUB_STATUS:-0}" \
    -cp "target/classes:$(cat target/classpath.txt)" apistub.ApiStandInServer 0 > target/server.log &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 100); do grep -q listening target/server.log && break; sleep 0.1; done
port=$(sed -n 's#^ApiStandInServer listening on http://127.0.0.1:\([0-9]*\)/$#\1#p' target/server.log)
mvn -B -q -Dstyle.color=never surefire:test -Dtest=HostLauncher -Dsurefire.failIfNoSpecifiedTests=false \
    -Dbelmetec.api.url="http://127.0.0.1:$port/" -Dbelmetec.wx.url="http://127.0.0.1:$port/sns/" | sed "s/\x1b\[[0-9;]*m//g" | grep -v "^\[\|^$" || true
echo "== Server log"
cat target/server.log
