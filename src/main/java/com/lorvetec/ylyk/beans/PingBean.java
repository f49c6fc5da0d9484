/*
 * Stores six String values: active file, frontend server, host address, host name, project path
 * and start time. Setters assign and getters return the same reference with no parsing, so
 * startTIme stays text and is never turned into a date here.
 */
package com.lorvetec.ylyk.beans;

public class PingBean {

    private String activeFile;
    private String frontendServer;
    private String hostAddress;
    private String hostName;
    private String projectPath;
    private String startTIme;

    public String getActiveFile() {
        return activeFile;
    }

    public String getFrontendServer() {
        return frontendServer;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public String getHostName() {
        return hostName;
    }

    public String getProjectPath() {
        return projectPath;
    }

    public String getStartTIme() {
        return startTIme;
    }

    public void setActiveFile(String activeFile) {
        this.activeFile = activeFile;
    }

    public void setFrontendServer(String frontendServer) {
        this.frontendServer = frontendServer;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setProjectPath(String projectPath) {
        this.projectPath = projectPath;
    }

    public void setStartTIme(String startTIme) {
        this.startTIme = startTIme;
    }
}
