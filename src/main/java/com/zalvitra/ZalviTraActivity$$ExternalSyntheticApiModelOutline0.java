package com.zalvitra;

//Synthesized class

public final /* synthetic */ class ZalviTraActivity$$ExternalSyntheticApiModelOutline0 {
}
