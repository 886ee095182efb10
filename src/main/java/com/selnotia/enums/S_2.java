package com.selnotia.enums;

public class S_2 {
}
