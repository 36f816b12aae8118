package com.google.ads;

/**
 * Stand-in for the ad service's request, which no package registry serves: it carries nothing.
 */
public class AdRequest {
}
