// Stand-in for mobile-ffmpeg's Statistics: the type StatisticsCallback names.
package com.arthenica.mobileffmpeg;

public class Statistics {
}
