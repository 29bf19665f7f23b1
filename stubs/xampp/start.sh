#!/usr/bin/env bash
# Stand-in for the XAMPP server (PHP 5.4 and MySQL) that the apps are made for, which can't be had
# here. It starts MariaDB if it isn't running, with database dealer (table cars, not empty) for
# user xampp, password xampp; then Debian's PHP 8 serves the apps' sdcard folder on 127.0.0.1:80,
# with this folder's mysql_* functions prepended and its nusoap.php found first.
# Usage: stubs/xampp/start.sh [sdcard folder]   (default: sdcard/ at the project's root)
set -eu
here=$(cd "$(dirname "$0")" && pwd)
docroot=${1:-$here/../../sdcard}
mkdir -p "$docroot"
mysqladmin ping >/dev/null 2>&1 || service mariadb start >/dev/null
mysql <<'SQL'
CREATE DATABASE IF NOT EXISTS dealer;
CREATE USER IF NOT EXISTS 'xampp'@'%' IDENTIFIED BY 'xampp';
GRANT ALL ON dealer.* TO 'xampp'@'%';
CREATE TABLE IF NOT EXISTS dealer.cars (brand VARCHAR(20) PRIMARY KEY, model VARCHAR(20), year INT);
INSERT IGNORE INTO dealer.cars VALUES ('Seat', 'Ibiza', 2012), ('Renault', 'Clio', 2010);
SQL
pkill -f 'php -S 127.0.0.1:80 ' || true
nohup php -S 127.0.0.1:80 -t "$docroot" -d include_path="$here:.:/usr/share/php" \
  -d auto_prepend_file="$here/mysql.php" > "${TMPDIR:-/tmp}/xampp-php.log" 2>&1 &
for i in $(seq 50); do (: <>/dev/tcp/127.0.0.1/80) 2>/dev/null && exit 0; sleep 0.2; done
echo "php did not start: see ${TMPDIR:-/tmp}/xampp-php.log" >&2; exit 1
