<?php
// Stand-in for NuSOAP's soap_server as the webservice written by 001 calls it: NuSOAP 0.9.5 does
// not run on PHP 8, so the call goes on to PHP's own SoapServer. start.sh puts this folder first
// in include_path, so the webservice's require_once('nusoap.php') finds it before the real one.
class soap_server {
	private $namespace = '';
	private $functions = array();

	function configureWSDL($name, $namespace) {
		$this->namespace = $namespace;
	}
	function register($name) {
		$this->functions[] = $name;
	}
	function service($data) {
		$server = new SoapServer(null, array('uri' => $this->namespace));
		$server->addFunction($this->functions);
		$server->handle($data);
	}
}
