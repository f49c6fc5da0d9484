package com.lorvetec.ylyk.activity;

/**
 * The older version's page for recording a reading of a course, which no longer exists as a screen
 * (the running app records readings in its practice pages); callers name it only as an Intent's
 * target.
 */
public class RecordActivity {
}
