#!/usr/bin/env bash
# Builds the app and runs its tests: ./build.sh [maven goals...] (default: test).
# Installs what the build needs (Debian's aapt and framework-res, protoc, mosquitto), starts mosquitto, fetches and extracts the
# AARs, links src/main/res with aapt and writes R (build/prepare.py), then runs Maven.
set -euo pipefail
cd "$(dirname "$0")"
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v protoc >/dev/null || need+=(protobuf-compiler)
command -v mosquitto >/dev/null || [ -x /usr/sbin/mosquitto ] || need+=(mosquitto)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -q >/dev/null
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q "${need[@]}" >/dev/null
fi
# the MQTT broker that the tests and the start command point the app at (-Dsilver.mqtt)
if ! (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null; then
  "$(command -v mosquitto || echo /usr/sbin/mosquitto)" -d
fi
python3 build/prepare.py
if [ $# -eq 0 ]; then set -- test; fi
exec mvn -B -q "$@"
