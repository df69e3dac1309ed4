package com.gardatia.kernel

/** What a kernel hands back; [KernelTlvResult] carries a TLV. */
internal abstract class KernelResult
