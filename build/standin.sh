#!/usr/bin/env bash
# Run by maven-antrun at generate-test-resources: points every host the code names at this machine, for the
# backend stand-in (stubs/server). Writes <build folder>/standin/hosts ("127.0.0.1 NAME" for each host named
# in a URL literal under src/main and stubs/, plus localhost and this machine's name; read through
# -Djdk.net.hosts.file) and, with keytool, a self-signed certificate for those names (server.p12, used by the
# stand-in) and a PKCS12 trust store holding it (truststore.p12, -Djavax.net.ssl.trustStore). The keys are
# made again only when the list of names changes.
# Args: build folder, store password
set -euo pipefail
target=$1; pass=$2
dir="$target/standin"
mkdir -p "$dir"
names=$( { grep -rhoIE 'https?://[A-Za-z0-9.-]+' src/main stubs 2>/dev/null | sed -E 's#^https?://##' || true;
           echo localhost; hostname; } | grep -E '^[A-Za-z0-9]([A-Za-z0-9.-]*[A-Za-z0-9])?$' | grep -vE '^[0-9.]+$' | sort -u)
if [ -f "$dir/names.txt" ] && [ "$(cat "$dir/names.txt")" = "$names" ] && [ -f "$dir/truststore.p12" ]; then
  exit 0
fi
printf '127.0.0.1 %s\n' $names > "$dir/hosts"
rm -f "$dir/server.p12" "$dir/truststore.p12" "$dir/server.cer"
san=$(printf 'dns:%s,' $names); san=${san%,}
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin -ext "SAN=$san" \
  -keystore "$dir/server.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass" 2>/dev/null
keytool -exportcert -alias standin -keystore "$dir/server.p12" -storetype PKCS12 -storepass "$pass" -file "$dir/server.cer" 2>/dev/null
keytool -importcert -noprompt -alias standin -file "$dir/server.cer" -keystore "$dir/truststore.p12" \
  -storetype PKCS12 -storepass "$pass" 2>/dev/null
echo "$names" > "$dir/names.txt"
