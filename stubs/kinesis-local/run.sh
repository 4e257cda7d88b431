#!/usr/bin/env bash
# Starts the stand-in server for the Kinesis service, kinesis-local (a third-party mock, npm
# package kinesis-local 0.6.2, pinned in package.json here), runs a command against it, stops it.
#
# Usage: stubs/kinesis-local/run.sh COMMAND [ARGS...]
# Reads (caller may set): KINESIS_MOCK_PLAIN_PORT (default 4567), KINESIS_MOCK_TLS_PORT (default
#   plain port + 1), INITIALIZE_STREAMS (default below, "name:shards,..."), TMPDIR (log folder).
# Sets for COMMAND: KINESIS_ENDPOINT=http://127.0.0.1:PORT. Exits with COMMAND's status.
# The server's streams live in region us-east-1, account 000000000000; it takes the region from
# the credential scope of the request's Authorization header.
set -euo pipefail

if [ $# -eq 0 ]; then
  echo "usage: $0 COMMAND [ARGS...]" >&2
  exit 2
fi

dir="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
pkg="$dir/node_modules/kinesis-local"
if [ ! -f "$pkg/main.js" ]; then
  (cd "$dir" && npm ci --no-audit --no-fund) >&2
fi

port="${KINESIS_MOCK_PLAIN_PORT:-4567}"
tls_port="${KINESIS_MOCK_TLS_PORT:-$((port + 1))}"
streams="${INITIALIZE_STREAMS-stream1:1,stream2:2,stream3:1,stream4:1,stream5:1}"
log="${TMPDIR:-/tmp}/kinesis-local-$port.log"

answers() {
  timeout 5 node -e 'require("http").get(process.argv[1], r => process.exit(r.statusCode === 200 ? 0 : 1))
             .on("error", () => process.exit(1))' "http://127.0.0.1:$port/healthcheck"
}

if answers; then
  echo "kinesis-local: something already answers on port $port" >&2
  exit 1
fi

# main.js reads server.json (its TLS certificate) from the working directory.
# The package binds 0.0.0.0 with no setting to change that; we only ever address 127.0.0.1.
(cd "$pkg" && KINESIS_MOCK_PLAIN_PORT="$port" KINESIS_MOCK_TLS_PORT="$tls_port" \
  INITIALIZE_STREAMS="$streams" AWS_REGION=us-east-1 AWS_ACCOUNT_ID=000000000000 \
  exec node main.js) >"$log" 2>&1 &
pid=$!

stop() {
  kill "$pid" 2>/dev/null || true
  for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
  kill -9 "$pid" 2>/dev/null || true
  wait "$pid" 2>/dev/null || true
}
trap stop EXIT
trap 'exit 130' INT
trap 'exit 143' TERM

for _ in $(seq 120); do
  if ! kill -0 "$pid" 2>/dev/null || answers; then break; fi
  sleep 0.5
done
if ! kill -0 "$pid" 2>/dev/null || ! answers; then
  echo "kinesis-local did not start on port $port; its log ($log):" >&2
  cat "$log" >&2
  exit 1
fi

export KINESIS_ENDPOINT="http://127.0.0.1:$port"
status=0
"$@" || status=$?
exit "$status"
