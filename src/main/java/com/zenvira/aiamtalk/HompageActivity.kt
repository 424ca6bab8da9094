/*
 * Only declares a file-private url variable, which nothing in this file reads or sets.
 */
package com.zenvira.aiamtalk

private var url = ""
