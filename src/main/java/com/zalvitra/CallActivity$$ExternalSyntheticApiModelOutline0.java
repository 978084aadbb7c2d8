package com.zalvitra;

//Synthesized class

public final /* synthetic */ class CallActivity$$ExternalSyntheticApiModelOutline0 {
}
