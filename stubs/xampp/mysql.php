<?php
// Stand-in for PHP 5's mysql_* functions, gone since PHP 7, over mysqli: only those that the
// webservice written by 001 calls, returning what PHP 5 returned (false for a failed query, and
// null when a query result is asked of anything else). start.sh prepends it to every script,
// and it fills $HTTP_RAW_POST_DATA with the request body, as PHP 5 did.
mysqli_report(MYSQLI_REPORT_OFF);
$HTTP_RAW_POST_DATA = file_get_contents('php://input');
$mysql_link = false;

function mysql_connect($host, $user, $pass) {
	return $GLOBALS['mysql_link'] = @mysqli_connect($host, $user, $pass);
}
function mysql_select_db($database) {
	return $GLOBALS['mysql_link'] && mysqli_select_db($GLOBALS['mysql_link'], $database);
}
function mysql_query($query) {
	return $GLOBALS['mysql_link'] ? mysqli_query($GLOBALS['mysql_link'], $query) : false;
}
function mysql_num_rows($result) {
	return $result instanceof mysqli_result ? mysqli_num_rows($result) : null;
}
function mysql_fetch_row($result) {
	return $result instanceof mysqli_result ? mysqli_fetch_row($result) : null;
}
function mysql_num_fields($result) {
	return $result instanceof mysqli_result ? mysqli_num_fields($result) : null;
}
