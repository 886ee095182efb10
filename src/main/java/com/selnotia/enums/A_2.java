package com.selnotia.enums;

public class A_2 {
}
