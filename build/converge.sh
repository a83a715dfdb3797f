#!/usr/bin/env bash
# Trial build for a work tree: starts from the WHOLE tree (src/main/java + stubs), compiles, moves every file
# that has an error onto build/excluded.txt, and repeats until the build compiles.
# Usage: build/converge.sh [worktree]   (default: current dir)
# Logs: <worktree>/target-logs/round-N.log (round 1 = errors of the whole tree: kotlinc's; later rounds: javac's too)
# At the end build/excluded.txt holds the minimal list (one file a line) and target-logs/summary.txt says how many compile.
set -uo pipefail
cd "${1:-.}"
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx2g}"
mkdir -p target-logs
rm -f target-logs/round-*.log
: > /tmp/converge.$$.excl
for round in $(seq 1 40); do
  sort -u /tmp/converge.$$.excl > build/excluded.txt
  log=target-logs/round-$round.log
  mvn -B -ntp -o clean compile > "$log" 2>&1
  rc=$?
  if [ $rc -eq 0 ]; then break; fi
  errs=$(grep '^\[ERROR\]' "$log" | grep -oE 'src-included/[^:[ ]+\.(java|kt)' | sed 's#^src-included/##' | sort -u)
  if [ -z "$errs" ]; then echo "build failed without file errors, see $log"; tail -30 "$log"; exit 1; fi
  printf '%s\n' $errs >> /tmp/converge.$$.excl
  echo "round $round: $(echo "$errs" | wc -l) files with errors"
done
total=$( (cd src/main/java && find . -type f -name '*.java' -o -type f -name '*.kt') | wc -l)
ex=$(grep -c . build/excluded.txt || true)
echo "rounds: $round; excluded: $ex; src/main/java files: $total" | tee target-logs/summary.txt
rm -f /tmp/converge.$$.excl
